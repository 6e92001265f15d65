/*
 * Example: ReflexUtils' helpers on a small class of the example's own, found by name as a plug-in
 * finds optional SDK classes.
 */
package com.mitanix.tools.runtime;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ReflexUtilsExample {

    /**
     * Holds a static boolean, int and String that can be read without an instance, plus a public
     * and a private instance field for the field helpers.
     */
    public static class Player {
        public static boolean ONLINE = true;
        public static int LEVEL = 12;
        public static String NAME = "hero";
        public int score = 7;
        private int gold = 5;

        public String greet() {
            return "hello " + NAME;
        }

        /**
         * Returns the running total: starting from 5, adding 10 prints "gold 15".
         */
        public int addGold(int amount) {
            gold += amount;
            return gold;
        }
    }

    public interface Listener {
        String onEvent(String event);
    }

    public static void main(String[] args) throws Exception {
        // A nested class's binary name joins the names with '$', which is the form Class.forName
        // accepts.
        String name = ReflexUtilsExample.class.getName() + "$Player";
        System.out.println("exists " + ReflexUtils.existsClass(name));
        // Looks up a nested class of ReflexUtilsExample by its simple name; an unknown name such
        // as "Enemy" gives null.
        Class<?> cls = ReflexUtils.getDeclaredClasses(ReflexUtilsExample.class, "Player");
        System.out.println("online " + ReflexUtils.getBoolean(cls, "ONLINE")
                + " level " + ReflexUtils.getInt(cls, "LEVEL")
                + " name " + ReflexUtils.getString(cls, "NAME")
                + " score " + ReflexUtils.getInt(name, "score"));

        // Uses the implicit public no-argument constructor.
        Object player = cls.newInstance();
        System.out.println(ReflexUtils.callMethod(cls, "greet", player));
        // The int.class parameter type selects addGold(int), and 10 is passed boxed.
        System.out.println("gold " + ReflexUtils.callMethod(cls, "addGold",
                new Class<?>[]{int.class}, player, new Object[]{10}));
        // Writes the private gold field; the read that follows prints 100.
        ReflexUtils.setField(cls, "gold", player, 100);
        System.out.println("gold " + ReflexUtils.getField(cls, "gold", player));

        // Every Listener call goes to the handler, which returns the method name and the first
        // argument, so onEvent("login") gives "onEvent login".
        Listener listener = (Listener) ReflexUtils.newProxyInstance(new Class<?>[]{Listener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] arguments) {
                        return method.getName() + " " + arguments[0];
                    }
                });
        System.out.println(listener.onEvent("login"));
    }
}
