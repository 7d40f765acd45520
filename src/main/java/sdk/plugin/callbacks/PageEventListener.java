package sdk.plugin.callbacks;

import u8975u7e92u7e92u8975.u6b1au8975u7e92u8070u77d8.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u8975u8070u77d8u6b1au77d8.u6b1au8070u7e92u6b1au6b1a.InitConfig;

//页面主事件监听器
public interface PageEventListener extends AppLifecycleListener {

    void applyConfig(InitConfig config); //应用配置
}
