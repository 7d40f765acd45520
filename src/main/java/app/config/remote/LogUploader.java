package app.config.remote;

import android.text.TextUtils;

import java.net.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.asset.cache.DeviceUtils;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.update.version.VersionHelper;
import app.security.codec.crypto.registry.Singleton;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 日志上传器
 * 负责将应用日志上传到远程服务器
 */
public class LogUploader extends Singleton {
    
    /**
     * HTTP客户端
     */
    public OkHttpClient client = null;
    
    /**
     * 初始化状态标志
     */
    public boolean initialized = false;
    
    /**
     * 用户标识符
     */
    public String userId;
    
    /**
     * 待上传日志队列
     */
    public CopyOnWriteArrayList<String> pendingLogs = new CopyOnWriteArrayList<>();
    
    /**
     * 构造函数
     */
    public LogUploader() {
        new VersionHelper();
        this.userId = "";
        
    }
    
    /**
     * 获取单例实例
     * @return 单例实例
     */
    public static LogUploader sharedInstance() {
        LogUploader instance = (LogUploader) Singleton.getInstance(LogUploader.class);
        instance.initClient();
        return instance;
    }
    
    /**
     * 初始化HTTP客户端
     */
    public final void initClient() {
        if (this.initialized) {
            return;
        }
        
        this.initialized = true;
        this.client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = this.client.newBuilder();
        
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.proxy(Proxy.NO_PROXY);
        this.client = clientBuilder.build();
        
        startWorker();
    }
    
    /**
     * 获取用户ID
     * @return 用户ID
     */
    public final String getUserId() {
        String accountId;
        if (TextUtils.isEmpty(this.userId) && 
                !TextUtils.isEmpty(MmkvStore.getString(
                    StringDecoder.decode(new byte[]{}, 144), 
                    ""))) {
            accountId = MmkvStore.getString(
                    StringDecoder2.decode(new byte[]{}, 60), 
                    "");
            this.userId = accountId;
        }
        
        accountId = this.userId;
        if (TextUtils.isEmpty(accountId)) {
            accountId = StringDecoder.decode(new byte[]{}, 223);
        }
        return accountId;
    }
    
    /**
     * 将日志添加到待上传队列
     * @param logData 日志数据
     */
    public void enqueueLog(String logData) {
        this.pendingLogs.add(logData);
    }
    
    /**
     * 启动工作线程
     */
    public void startWorker() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                
                while (true) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    
                    if (pendingLogs.size() > 0) {
                        String logData = pendingLogs.remove(0);
                        sendWithRetry(logData);
                    }
                }
            }
        }.start();
    }
    
    /**
     * 发送日志数据，包含重试机制
     * @param logData 日志数据
     */
    public final void sendWithRetry(String logData) {
        try {
            MediaType mediaType = MediaType.parse(StringDecoder2.decode(new byte[]{}, 208));
            RequestBody encoder = RequestBody.create(mediaType, logData.getBytes());
            
            int remainingAttempts = 3;
            
            while (remainingAttempts > 0) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(DeviceUtils.getMetaDataString(ActivityHolder.getInstance().getContext(), "report_host") + "/log");
                requestBuilder.tag(getUserId());
                requestBuilder.post(encoder);
                Request request = requestBuilder.build();
                
                Response response = client.newCall(request).execute();
                int statusCode = response.code();
                
                String responseBody = response.body().string();
                response.close();
                String tag = StringDecoder2.decode(new byte[]{}, 16);
                
                Logger2.d(tag, StringDecoder2.decode(new byte[]{}, 58) + responseBody);
                
                if (statusCode == 200) {
                    break;
                }
                
                remainingAttempts--;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
