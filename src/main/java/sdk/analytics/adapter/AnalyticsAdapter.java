package sdk.analytics.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsAdapter {

    public abstract boolean init(Context context);

    public abstract void setDebugMode(boolean show);

    /*--------页面等级自定义事件----------*/

    /**
     * 记录事件
     */
    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String label);

    public abstract void event(Context context, String eventName, HashMap<String, String> args);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> map, int du);

    /**
     * 设置不同渠道的用户id
     * @param account
     */
    public  void setAccountId(String account){

    }

    /*--------货币与道具事件----------*/

    /**
     * 设置玩家等级
     *
     * @param level
     */
    public abstract void setPlayerLevel(int level);

    /**
     * 标记玩家开始游戏关卡
     *
     * @param level 关卡号
     */
    public abstract void startLevel(String level);

    /**
     * 标记玩家通过游戏关卡
     *
     * @param level 关卡号
     */
    public abstract void finishLevel(String level, String stageDesc);

    /**
     * 标记玩家失败游戏关卡
     *
     * @param level 关卡号
     */
    public abstract void failLevel(String level, String stageDesc);

    /**
     * 玩家现金购买虚拟货币
     *
     * @param currencyAmount 购买的虚拟币数量
     * @param RMB            花费的人民币数量
     */
    public abstract void pay(double currencyAmount, double RMB, int currencyType);

    /**
     * 玩家现金购买虚拟货币
     *
     * @param orderID        附加参数，订单 id
     * @param item           购买的道具
     * @param itemAmount     购买的数量
     */
    public abstract void pay(double RMB, String orderID, int item, double itemAmount, int currencyType);

    /**
     * 玩家现金购买道具
     *
     * @param item           道具名称
     * @param itemAmount     道具数量
     * @param currencyAmount 花费虚拟币数量
     */
    public abstract void buy(String item, int itemAmount, double currencyAmount);

    /**
     * 玩家使用道具
     *
     * @param item       道具名称
     * @param itemAmount 花费道具个数
     * @param price      道具单价
     */
    public abstract void use(String item, int itemAmount, double price);

    /**
     * 玩家获得货币
     *
     * @param coinAmount 货币数量
     * @param currency   游戏中货币种类
     */
    public abstract void bonus(double coinAmount, int currency);

    /**
     * 玩家获得道具
     *
     * @param item       道具名称
     * @param itemAmount 道具数量
     * @param price      折算价格
     * @param source     道具来源
     */
    public abstract void bonus(String item, int itemAmount, double price, int source);


    /*--------账户----------*/

    /**
     * 记录玩家登录账户
     *
     * @param profileID  用户账户id
     */
    public abstract void profileSignIn(String profileID);

    /**
     * 记录玩家账户（渠道标识+账户id）
     *
     * @param channelId 渠道标识
     * @param profileID 用户账户id
     */
    public abstract void profileSignIn(String channelId, String profileID);

    /**
     * 登出
     */
    public abstract void profileSignOff();

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 设置 OpenGL context
     */
    public abstract void setOpenGLContext(GL10 openGLContext);

    /**
     * 用户自定义页面名称，记录页面的进入和退出
     *
     */
    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    /**
     * 设置首次启动，开启的上传时机
     *
     * @param activity
     * @param channelLs 需要开启的渠道，如{"Talking","Airbridge"}
     */
    public void setFirstLaunchEvent(Context activity, List<String> channelLs){
    }

    /**
     * 设置公共参数
     *
     * @param commonParams
     */
    public void trackCommonParameter( Map<String, Object> commonParams){

    }

    /**
     * 用户数据追踪
     */
    public void trackCustomParameter(String value){

    }

    /**
     *崩溃信息回调
     */
    public void crashUpload( String crashReason,  HashMap<String, Object> hashMap ){

    }

    /**
     * 实时数据上传
     * @param alldata
     */
    public void realTimeUpload(String userId,HashMap<String, Object> alldata){}
}
