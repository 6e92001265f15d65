/*
 * Adapts the game-facing calls of XLSDK to SQUnionSdk: role reports, login, logout, payment, exit,
 * permission requests and event tracking become RoleInfo or PayInfo objects passed to SQUnionSdk,
 * while the mSDKListener callbacks turn SQUnionSdk results into XLSDK.onResult codes.
 * init(Activity) must run first; it stores the activity most other methods use and registers
 * activity callbacks whose onCreate initialises SQUnionSdk with mSDKListener. The isInitSuccess
 * flag, set only by onInitSuccess, gates login. Role data comes either from the caller's JSON
 * through getCurrentRoleInfo or from the shared GameRoleInfo singleton.
 */
package com.mitanix.sdk.channel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dratalix.union.open.bean.PayInfo;
import com.dratalix.union.open.bean.RoleInfo;
import com.dratalix.union.open.game.SQUnionSDKListener;
import com.dratalix.union.open.game.SQUnionSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.mitanix.analytics.XlcwAnalytics;
import com.mitanix.sdk.ActivityCallbackAdapter;
import com.mitanix.sdk.PayParams;
import com.mitanix.sdk.XLSDK;
import com.mitanix.sdk.data.GameRoleInfo;
import com.mitanix.tools.log.XlcwLog;
import com.mitanix.utils.AskForPermissions;
import com.mitanix.utils.SharedPreferencesUtils;
import com.pelsarix.p1.sq.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SQUnionInstance {
  static final String TAG = "SQUSDK";

  /**
   * Set only by init(Activity). activePermissions, exit, logout, switchAccount and pay all use it,
   * so they depend on init having run first.
   */
  private Activity activity;

  /**
   * gameEvent handles only events whose "type" field equals this value and drops all others.
   */
  final String GAME_EVENT_TYPE = "squ_data";

  /**
   * Becomes true only in onInitSuccess and nothing sets it back to false; login refuses to proceed
   * while it is false.
   */
  private boolean isInitSuccess = false;

  public static final String TYPE_SQU_SDK_SET_ROLE_FIGHTING = "TYPE_SQU_SDK_SET_ROLE_FIGHTING";
  //显示账号中心
  public static final String TYPE_SHOW_ACCOUNT_CENTER = "SQU_SDK_SHOW_ACCOUNT_CENTER";

  public SQUnionInstance() {
  }

  /**
   * 申请授权，针对麦克风、相机等进行主动申请权限处理
   * @param type 权限类型
   * */
  public void activePermissions(String type){
    try {
      // The argument is a JSON string, not a permission name. A missing "method" key makes
      // getString throw, which reports code 27 with a failure message. Any method other than
      // CAMERA or RECORD_AUDIO does nothing and reports nothing.
      JSONObject jsonObject = new JSONObject(type);
      String method = jsonObject.getString("method");
      switch (method) {
        case "CAMERA": {
          String[] requestPermissions={Manifest.permission.CAMERA};
          // One title and description row per entry of requestPermissions, read from app resources
          // for the explanation that AskForPermissions shows.
          String[][] descs = new String[][]{
                  {
                          activity.getString(R.string.dialog_permission_camera_title),
                          activity.getString(R.string.dialog_permission_camera_desc),
                  }
          };
          // When the permission is already granted, code 26 is reported at once. Otherwise the
          // request is started on the UI thread, its outcome is not reported from this method, and
          // the onResume callback re-runs checkPermission.
          if (AskForPermissions.isPermission(activity, requestPermissions[0])) {
            XlcwLog.protectedD(TAG,"_activePermissions  isPermission CAMERA>> ");
            XLSDK.getInstance().onResult(26, "获取权限成功");
          } else {
            XlcwLog.protectedD(TAG,"CAMERA  Not Permission >> ");
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                AskForPermissions.init(activity, requestPermissions, descs, true);
                AskForPermissions.checkPermission();
              }
            });
          }
          break;
        }
        case "RECORD_AUDIO": {
          // Same flow as CAMERA, using the microphone permission and its resource strings.
          String[] requestPermissions={Manifest.permission.RECORD_AUDIO};
          String[][] descs = new String[][]{
                  {
                          activity.getString(R.string.dialog_permission_microphone_title),
                          activity.getString(R.string.dialog_permission_microphone_desc),
                  }
          };
          if (AskForPermissions.isPermission(activity, requestPermissions[0])) {
            XlcwLog.protectedD(TAG,"_activePermissions  isPermission CAMERA>> ");
            XLSDK.getInstance().onResult(26, "获取权限成功");
          } else {
            XlcwLog.protectedD(TAG,"RECORD_AUDIO  Not Permission >> ");
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                AskForPermissions.init(activity, requestPermissions, descs, true);
                AskForPermissions.checkPermission();
              }
            });
          }
          break;
        }
      }
    } catch (JSONException e) {
      XLSDK.getInstance().onResult(27, "获取权限失败");
      e.printStackTrace();
    }
  }
  /**
   * 创建角色
   * @param data 角色参数
   */
  public void createGameRole(String data) {
    XlcwLog.protectedD(TAG,"createGameRole >> jsonData:"+data);
    // Role fields come from the caller's JSON. The second argument of submitRoleInfo is 1 here, 2
    // in enterGame and 3 in roleLevelUpgrade.
    RoleInfo roleinfo = getCurrentRoleInfo(data);
    SQUnionSdk.getInstance().submitRoleInfo(roleinfo,1);
  }

  /**
   * 开始游戏调用
   * @param data 角色参数
   */
  public void enterGame(String data) {
    XlcwLog.protectedD(TAG,"enterGame >> jsonData:"+data);
    RoleInfo roleinfo = getCurrentRoleInfo(data);
    SQUnionSdk.getInstance().submitRoleInfo(roleinfo,2);
  }

  /**
   * 游戏退出游戏调用
   */
  public void exit(){
    XlcwLog.protectedD(TAG,"exit >> ");
    SQUnionSdk.getInstance().exit(activity);
  }

  /**
   * Snake_case keys of the event JSON handled by gameEvent; these differ from the camelCase keys
   * that getCurrentRoleInfo reads.
   */
  interface EventJsonKey {
     String ACCOUNT_ID = "account_id";
     String EVENT = "event";
     String LEVEL = "level";
     String OPENID = "openid";
     String ROLE_ID = "role_id";
     String ROLE_NAME = "role_name";
     String SERVER_ID = "server_id";
     String TYPE = "type";
     String VIP = "vip";
     String RECORD_POINT = "record_point";
  }

  /**
   * 游戏内的打点事件
   */
  public void gameEvent(String json){
    XlcwLog.protectedD(TAG,"gameEvent >> "+json);

    try {
      JSONObject jsonObject = new JSONObject(json);
      // optString yields an empty string when "type" is missing, so such events are ignored as
      // well.
      String type = jsonObject.optString(EventJsonKey.TYPE);
      if(!GAME_EVENT_TYPE.equals(type)){
        return;
      }
      String event = jsonObject.optString(EventJsonKey.EVENT);

      // record_point is passed straight through as the submitRoleInfo type and defaults to 1 when
      // absent; for example, record_point 3 submits the same way roleLevelUpgrade does.
      int recordPoint = jsonObject.optInt(EventJsonKey.RECORD_POINT, 1);

      XlcwLog.markDebugTips(TAG,"gameEvent 打点记录 SQUSDK.trackEvent >> event:"+event+" recordPoint:"+recordPoint);

      // The RoleInfo is built from the camelCase keys of the same JSON, so an event that carries
      // only snake_case role fields submits a RoleInfo with empty ids and names.
      RoleInfo roleinfo = getCurrentRoleInfo(json);
      SQUnionSdk.getInstance().submitRoleInfo(roleinfo,recordPoint);

      // openid and account_id are always overwritten from GameRoleInfo, while the five fields
      // below are filled only when the caller did not supply them. For example,
      // {"type":"squ_data","event":"e","role_id":"r9"} keeps role_id r9 and gains server_id,
      // role_name, level and vip from GameRoleInfo.
      jsonObject.put(EventJsonKey.OPENID, GameRoleInfo.getInstance().getPlatformOpenId());
      jsonObject.put(EventJsonKey.ACCOUNT_ID, GameRoleInfo.getInstance().getGameUserId());
      if(!jsonObject.has(EventJsonKey.SERVER_ID)){
        jsonObject.put(EventJsonKey.SERVER_ID, GameRoleInfo.getInstance().getServerId());
      }
      if(!jsonObject.has(EventJsonKey.ROLE_ID)){
        jsonObject.put(EventJsonKey.ROLE_ID, GameRoleInfo.getInstance().getRoleId());
      }
      if(!jsonObject.has(EventJsonKey.ROLE_NAME)){
        jsonObject.put(EventJsonKey.ROLE_NAME, GameRoleInfo.getInstance().getRoleName());
      }
      if(!jsonObject.has(EventJsonKey.LEVEL)){
        jsonObject.put(EventJsonKey.LEVEL, GameRoleInfo.getInstance().getRoleLevel());
      }
      if(!jsonObject.has(EventJsonKey.VIP)) {
        jsonObject.put(EventJsonKey.VIP, GameRoleInfo.getInstance().getRoleVipLevel());
      }

      // The enriched JSON goes to XlcwAnalytics only after the SQUnionSdk submit. Any exception
      // earlier in the method, including invalid JSON, stops processing at that point and is only
      // printed.
      XlcwAnalytics.getInstance().gameEvent(jsonObject.toString());
      XlcwLog.markDebugTips(TAG,"gameEvent vn_data 自打点记录 >> jsonObject:"+jsonObject);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public Activity getActivity() {
    return activity;
  }

  /**
   * 获取角色信息，放在submitRoleInfo前面执行
   * @param json 角色json
   * */
  RoleInfo getCurrentRoleInfo(String json){
    // Always returns a RoleInfo. If a step throws, the fields set before the failure are kept and
    // the rest stay at the RoleInfo defaults.
    RoleInfo roleInfo = new RoleInfo();
    try {
      JSONObject jsonObject = new JSONObject(json);
      String roleId = jsonObject.optString("roleId");
      String roleName = jsonObject.optString("roleName");
      String serverId = jsonObject.optString("serverId");
      String serverName = jsonObject.optString("serverName");
      // vipLevel and roleLevel are read as strings and then parsed, and a non-numeric value keeps
      // the default. So vipLevel "abc" becomes "0", roleLevel "x" becomes 1, and vipLevel "5"
      // gives "5".
      String strVipLevel = jsonObject.optString("vipLevel","0");
      jsonObject.optString("roleLevelUpTime","0");
      String coinBalance = jsonObject.optString("coinBalance","0");
      String job = jsonObject.optString("job","0");
      String combat = jsonObject.optString("fightingValue","0");

      int vipLevel = 0;
      try {
        vipLevel = Integer.parseInt(strVipLevel);
      }catch (NumberFormatException strError){}

      String strRoleLevel = jsonObject.optString("roleLevel","1");
      int roleLevel = 1;
      try {
        roleLevel = Integer.parseInt(strRoleLevel);
      }catch (NumberFormatException strError){}

      roleInfo.setVip(String.valueOf(vipLevel));
      roleInfo.setRoleId(roleId);
      roleInfo.setRoleLevel(roleLevel);
      roleInfo.setRoleName(roleName);
      roleInfo.setServerId(serverId);
      roleInfo.setServerName(serverName);

      roleInfo.setRoleProfession(job);//角色职业
      roleInfo.setRoleBalance(coinBalance);//角色的余额，如钻石或者金币
      // The create time comes from GameRoleInfo, not from the JSON, and must be a numeric string.
      // Otherwise parseLong throws into the catch, and the level-up time, extend and combat are
      // left unset.
      long createAt = Long.parseLong(GameRoleInfo.getInstance().getRoleCreateTime());
      roleInfo.setRoleCreateTime(createAt);//当前角色创建时间
      //没有升级时间时使用创建时间
      long levelUpTime = GameRoleInfo.getInstance().getRoleLevelUpTime()!=null && !GameRoleInfo.getInstance().getRoleLevelUpTime().isEmpty() ? Long.parseLong(GameRoleInfo.getInstance().getRoleLevelUpTime()) : createAt;
      // With create time "12345" and a null or empty level-up time, both times become 12345. A
      // non-empty but non-numeric level-up time throws into the catch instead.
      roleInfo.setRoleLevelUpTime(levelUpTime);//角色等级变化时间
      roleInfo.setExtend("");//扩展字段
      roleInfo.setCombat(combat);//战斗力
    }catch (Exception e){
      e.printStackTrace();
    }

    return roleInfo;
  }

  /**
   * 获取商品信息
   * @param productIdList 商品信息列表
   */
  public void getProductInfo(final ArrayList<String> productIdList)
  {
    // The id list is only logged. The result is code 30 with an empty "products" string, so
    // callers receive no product details.
    XlcwLog.protectedD(TAG,"getProductInfo >> productIdList:"+productIdList);
    Bundle data = new Bundle();
    data.putString("products", "");
    XLSDK.getInstance().onResult(30, "", data);
  }

  /**
   * SDK 初始化
   * @param activity
   */
  public void init(Activity activity) {
    // Stores the activity for later calls and installs callbacks that forward each activity
    // lifecycle event to SQUnionSdk. SQUnionSdk itself is initialised only when the onCreate
    // callback fires.
    this.activity = activity;
    XlcwLog.protectedD(TAG,"init >>");

    XLSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
      @Override
      public void onStart() {
        SQUnionSdk.getInstance().onStart(activity);
      }

      @Override
      public void onStop() {
        SQUnionSdk.getInstance().onStop(activity);
      }

      @Override
      public void onRestart() {
        SQUnionSdk.getInstance().onRestart(activity);
      }

      @Override
      public void onDestroy() {
        // mSDKListener is removed right after SQUnionSdk.onDestroy is forwarded.
        SQUnionSdk.getInstance().onDestroy(activity);
        SQUnionSdk.getInstance().removeSDKListener(mSDKListener);
        super.onDestroy();
      }
      @Override
      public void onPause() {
        SQUnionSdk.getInstance().onPause(activity);
      }
      @Override
      public void onResume() {
        XlcwLog.protectedD(TAG,"onResume >>");
        // Re-runs any permission check started by activePermissions whenever the activity resumes.
        AskForPermissions.checkPermission();
        SQUnionSdk.getInstance().onResume(activity);
      }
      @Override
      public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SQUnionSdk.getInstance().onNewIntent(intent);
      }

      @Override
      public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        SQUnionSdk.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XlcwLog.protectedD(TAG,"onActivityResult requestCode : " + requestCode+", resultCode : " + resultCode);
        // Exceptions from the adapter or from SQUnionSdk are caught, reported through
        // CrashReport.postCatchedException and logged, so they do not propagate to the activity.
        try {
          super.onActivityResult(requestCode, resultCode, data);
          SQUnionSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
          super.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
          CrashReport.postCatchedException(e);
          XlcwLog.protectedE(TAG,"onActivityResult >> e:"+e);
        }
      }

      @Override
      public void onCreate(Activity activity, Bundle savedInstanceState) {
        XlcwLog.protectedD(TAG,"onCreate >> activity:"+activity+" savedInstanceState:"+savedInstanceState);
        // init must come before onCreate. It uses the activity passed to this callback, which
        // shadows the field, and mSDKListener later receives onInitSuccess or onInitFailed, which
        // decides isInitSuccess.
        SQUnionSdk.getInstance().init(activity, mSDKListener);
        SQUnionSdk.getInstance().onCreate(activity);
      }
    });
  }

  /**
   * SDK 初始化
   * @param application
   */
  public void init(Application application) {
    XlcwLog.protectedD(TAG,"init Application >>");
  }

  /**
   * SDK 登陆
   * @param activity
   */
  public void login(Activity activity) {
    XlcwLog.protectedD(TAG,"login >> ");
    // A null activity fails at once with code 5. Otherwise the check runs on the UI thread, and an
    // SDK that has not finished initialising also reports code 5 instead of waiting.
    if(activity == null){
      XLSDK.getInstance().onResult(5, "登录失败");
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(!isInitSuccess){
          XLSDK.getInstance().onResult(5, "初始化未完成,不能调用登录");
          Log.e(TAG,"初始化未完成,不能调用登录");
          return;
        }
        SQUnionSdk.getInstance().login(activity);
      }
    });
  }

  /**
   * SDK 注销
   */
  public void logout() {
    XlcwLog.protectedD(TAG,"logout >> ");
    // Logout is forwarded only when SQUnionSdk reports function 3 as supported; otherwise only a
    // log line is written and nothing is reported to the game.
    if (SQUnionSdk.getInstance().isFunctionSupported(3)) {
      SQUnionSdk.getInstance().logout(activity);
    }else{
      XlcwLog.protectedD(TAG,"logout >> 渠道不支持注销功能");
    }
  }

  /**
   * 游戏界面点击事件通知 SDK，当前不处理任何类型
   * @param type 类型
   * @param data 数据
   */
  public void onClickUIToSdk(String type, String data) {
    XlcwLog.protectedD(TAG,"onClickUIToSDK >> type:"+type+" data:"+data);
    switch (type) {
    }
  }

  /**
   * 切换账号
   */
  public void switchAccount() {
    XlcwLog.protectedD(TAG,"switchAccount >> ");
    // Switching uses the same function-3 check and the same logout call as logout(); the results
    // arrive through mSDKListener.
    if (SQUnionSdk.getInstance().isFunctionSupported(3)){
      SQUnionSdk.getInstance().logout(activity);
    }else{
      XlcwLog.protectedD(TAG,"switchAccount >> 渠道不支持切换账号功能");
    }

  }

  /**
   * 角色等级提升
   * @param data 角色参数
   */
  public void roleLevelUpgrade(String data) {
    XlcwLog.protectedD(TAG,"roleLevelUpgrade >> jsonData:"+data);
    RoleInfo roleinfo = getCurrentRoleInfo(data);
    SQUnionSdk.getInstance().submitRoleInfo(roleinfo, 3);
  }


  /**
   * 选择游戏服角色选择界面调用
   * @param data 角色参数
   */
  public void selectGameServer(String data) {
    XlcwLog.protectedD(TAG,"selectGameServer >> jsonData:"+data);

  }

  /**
   * 支付
   * @param params 支付参数
   */
  public void pay(PayParams params) {
    XlcwLog.protectedD(TAG,"pay >> params:"+params.toString());

    final String productId=params.getProductId();//商品id
    final String productName=params.getProductName();//商品名称
    final int price =params.getPrice();//产品的价格
    final String orderId = params.getOrderID();// 游戏支付的订单id
    String roleId=params.getRoleId();
    String roleName=params.getRoleName();
    // The role level from PayParams and the create time from GameRoleInfo must be numeric strings.
    // parseInt or parseLong throws otherwise, before anything is sent to SQUnionSdk.
    int roleLevel = Integer.parseInt(params.getRoleLevel());
    String serverName=params.getServerName();
    String serverId=params.getServerId();
    String extension = params.getExtension();
    final PayInfo payInfo = new PayInfo();
    payInfo.setOrderID(orderId);
    payInfo.setBuyNum(1);// 购买数量
    payInfo.setExtension(extension);
    payInfo.setPrice(price);
    payInfo.setProductId(productId);
    payInfo.setProductName(productName);
    payInfo.setProductDesc(productName);
    payInfo.setPayNotifyUrl(XLSDK.getInstance().getValueByKey("XL_PAY_NOTIFY_URL"));//回调地址

    // Id, name, level, server and vip come from the PayParams, while balance, profession, times
    // and combat come from the GameRoleInfo singleton, which must therefore already hold the
    // current role.
    RoleInfo roleInfo = new RoleInfo();
    roleInfo.setRoleId(roleId);
    roleInfo.setRoleLevel(roleLevel);
    roleInfo.setServerId(serverId);
    roleInfo.setServerName(serverName);
    roleInfo.setRoleName(roleName);
    roleInfo.setVip(params.getVip());

    roleInfo.setRoleBalance(GameRoleInfo.getInstance().getRoleCoinBalance());//角色的余额，如钻石或者金币
    roleInfo.setRoleProfession(GameRoleInfo.getInstance().getJob());
    long createAt = Long.parseLong(GameRoleInfo.getInstance().getRoleCreateTime());
    roleInfo.setRoleCreateTime(createAt);//当前角色创建时间
    //没有升级时间时使用创建时间
    long levelUpTime = GameRoleInfo.getInstance().getRoleLevelUpTime()!=null && !GameRoleInfo.getInstance().getRoleLevelUpTime().isEmpty() ? Long.parseLong(GameRoleInfo.getInstance().getRoleLevelUpTime()) : createAt;
    roleInfo.setRoleLevelUpTime(levelUpTime);//角色等级变化时间
    roleInfo.setCombat(GameRoleInfo.getInstance().getFightingValue());//战斗力

    SQUnionSdk.getInstance().pay(this.activity, payInfo,roleInfo);
  }


  /**
   * SDK 回调
   */
  private final SQUnionSDKListener mSDKListener = new SQUnionSDKListener() {
    @Override
    public void onInitSuccess() {
      Log.i(TAG, "cp: 收到CODE_INIT_SUCCESS");
      XlcwLog.protectedD(TAG,"Init SDK Success >> ");
      // Unblocks later login calls.
      isInitSuccess = true;
      XLSDK.getInstance().onResultForOnInitSuccess("SDK初始化成功");
    }
    @Override
    public void onInitFailed(String s) {
      Log.e(TAG, "cp: 收到CODE_INIT_FAIL msg:"+s);
      XlcwLog.protectedE(TAG,"Init SDK Failed msg : " + s);
      // isInitSuccess stays false, so later login calls report code 5.
      XLSDK.getInstance().onResultForOnInitFail("SDK初始化失败");
    }
    @Override
    public void onLoginSuccess(String data) {
      Log.i(TAG, "cp: onLoginSuccess");
      // An empty token is treated as a failed login and reports code 5.
      if (TextUtils.isEmpty(data)){
        XLSDK.getInstance().onResult(5, "登陆失败");
        return;
      }
      // The game receives the app id as gameUid and the JSON string {"sdk_appId":…,"token":data}
      // as gameToken. Both are also cached in shared preferences under "openid" and "token" before
      // code 4 is reported.
      JSONObject json = new JSONObject();
      try {
        json.put("sdk_appId", SQUnionSdk.getInstance().getAppId());
        json.put("token", data);
      } catch (Exception e) {
        e.printStackTrace();
        XLSDK.getInstance().onResult(5, "登录失败,参数有误");
      }
      Bundle bundle = new Bundle();
      bundle.putString("gameUid", SQUnionSdk.getInstance().getAppId());
      bundle.putString("gameToken", json.toString());

      //缓存登录信息
      SharedPreferencesUtils.setParam(XLSDK.getInstance().getActivity(), "openid", SQUnionSdk.getInstance().getAppId());
      SharedPreferencesUtils.setParam(XLSDK.getInstance().getActivity(), "token", json.toString());

      XLSDK.getInstance().onResult(XLSDK.CODE_LOGIN_SUCCESS, "登录成功",bundle);
    }
    @Override
    public void onLoginFailed(String s) {
      Log.e(TAG, "cp: 登录失败 收到onLoginFailed message:"+s);
      XlcwLog.protectedE(TAG,"Login Failed msg : " + s);
      XLSDK.getInstance().onResult(5, "登陆失败");
    }
    @Override
    public void onSwitchAccount(String s) {
      XlcwLog.protectedD(TAG,"Switch Account msg : " + s);
      XLSDK.getInstance().onResult(17, "切换账号");
    }

    @Override
    public void onLogout() {
      Log.i(TAG, "cp: 帐号注销成功，收到onLogout");
      XLSDK.getInstance().onResult(8, "退出账号");
    }
    @Override
    public void onLogoutFailed(String s) {
      XlcwLog.protectedE(TAG,"Logout Failed msg : " + s);
      XLSDK.getInstance().onResult(9, "退出账号");

    }
    @Override
    public void onExitSuccess() {
      Log.i(TAG, "cp: 收到onExitSuccess");
      // Ends the whole process once the SDK confirms exit. onExitFailed only logs, so the game
      // keeps running in that case.
      System.exit(0);
    }
    @Override
    public void onExitFailed() {
      Log.i(TAG, "cp: 收到onExitFailed");
    }
    @Override
    public void onPayCancel() {
      Log.e(TAG, "cp: onPayCancel");
      XlcwLog.protectedE(TAG,"Pay Cancel >> ");
      XLSDK.getInstance().onResult(11, "支付取消");
    }
    @Override
    public void onPaySuccess(String s) {
      XlcwLog.protectedD(TAG,"购买成功: ");
      Bundle bundle=new Bundle();
      bundle.putString("productId", "null");
      XLSDK.getInstance().onResult(10, "支付成功",bundle);
    }
    @Override
    public void onPayFailed(String s) {
      XlcwLog.protectedD(TAG,"购买失败 onPayFailed message: " + s);
      Log.e(TAG, "cp: onPayFailed message:"+s);
      Bundle bundle = new Bundle();
      // Shares code 11 with onPayCancel. A failure is told apart by this bundle, which carries
      // code -1 and the SDK message, while a cancel sends no bundle.
      bundle.putInt("code", -1);
      bundle.putString("desc", s.toString());
      XLSDK.getInstance().onResult(11, "支付失败",bundle);
    }
    @Override
    public void onOtherResult(int i, String s, Object o) {
      // Other results are only logged and are not passed to the game.
      XlcwLog.protectedI(TAG,"OnOtherResult i : " + i + ", s : " + s);
    }
  };
}
