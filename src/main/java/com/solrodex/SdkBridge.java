/*
 * Static entry points that forward social login, sharing, invite and user-info requests to the
 * SocialAgentManager singleton, most of them keyed by an int socialType. Every non-native method
 * except noop is a one-line pass-through with no checks of its own, so null maps, strings or
 * arrays reach the manager as given. Several native methods are declared alongside them, and none
 * of the Java methods here call them.
 */
package com.solrodex;

import com.sdk.agent.SocialAgentManager;

import java.util.HashMap;

public final class SdkBridge{
    
    public static boolean isUserLogined(int socialType){
        return SocialAgentManager.getInstance().isLogined(socialType);
    }
    
    public static boolean isInviteEnabled(HashMap<String, String> params){
        return SocialAgentManager.getInstance().inviteEnable(params);
    }
    
    /**
     * This method is declared native, so its body comes from a loaded JNI library. Calling it
     * before that library is registered throws UnsatisfiedLinkError, and the same holds for each
     * native method below.
     */
    public static native void FpmTHrcdoz(HashMap<String, String> params);
    
    public static void setUserInfo2(int socialType, HashMap<String, String> params){
        SocialAgentManager.getInstance().setUserInfo(socialType, params);
    }
    
    /**
     * Takes an appId rather than a socialType and passes it straight to openApplication.
     */
    public static void openApp(int appId){
        SocialAgentManager.getInstance().openApplication(appId);
    }
    
    /**
     * Returns whatever map the manager produces for this socialType, unchanged.
     */
    public static HashMap<String, String> getLoginResult(int socialType){
        return SocialAgentManager.getInstance().getLoginResult(socialType);
    }
    
    public static void sendInvite(HashMap<String, String> params){
        SocialAgentManager.getInstance().invite(params);
    }
    
    public static void updateUserInfoValue(int socialType, int value){
        SocialAgentManager.getInstance().updateUserInfo(socialType, value);
    }
    
    public static native void MmUCyA(int socialType, HashMap<String, String> params);
    
    public static native void OAdTxpbHgTGxZICDHVh(int socialType, int value);
    
    public static native void SYtK(HashMap<String, String> params);
    
    public static void logoutUser(int socialType){
        SocialAgentManager.getInstance().logout(socialType);
    }
    
    public static boolean isSdkInitialized(int socialType){
        return SocialAgentManager.getInstance().isInited(socialType);
    }
    
    public static void openPage(int socialType, String page, String extra){
        SocialAgentManager.getInstance().launchPage(socialType, page, extra);
    }
    
    /**
     * Uses the two-argument overload of the manager's login; loginUser below calls the
     * one-argument form with only a socialType.
     */
    public static void loginWithType(int type, int platform){
        SocialAgentManager.getInstance().login(type, platform);
    }
    
    /**
     * The body is empty, so a call has no effect.
     */
    public static void noop(){ }
    
    public static native void pNFYnY(int socialType, HashMap<String, String> map);
    
    public static void loginUser(int socialType){
        SocialAgentManager.getInstance().login(socialType);
    }
    
    public static void openMiniProgram(int socialType, String appId, String token){
        SocialAgentManager.getInstance().launchMiniProgram(socialType, appId, token);
    }
    
    /**
     * userIds, title, message and flag are forwarded as given, with no check on the array's length
     * or contents.
     */
    public static void askFriends(int socialType, String[] userIds, String title, String message, int flag){
        SocialAgentManager.getInstance().askPeopleForSomething(socialType, userIds, title, message, flag);
    }
    
    public static void shareContent(HashMap<String, String> params){
        SocialAgentManager.getInstance().share(params);
    }
    
    public static native void uVvfQJPQGpRkWtfW(int socialType, HashMap<String, String> params);
    
    public static native void usKRlSORIJROrCPxzvG(int socialType, HashMap<String, String> params);
    
    public static HashMap<String, String> getUserInfo2(int socialType){
        return SocialAgentManager.getInstance().getUserInfo(socialType);
    }
    
    /**
     * The answer comes entirely from the manager; this method adds no fallback for unknown types.
     */
    public static boolean isSocialSupported(int socialType){
        return SocialAgentManager.getInstance().isSupportSocialAgent(socialType);
    }
    
    public static native void xWXGvknYHRFnlPKmbcvM(HashMap<String, String> params);  
    
}
