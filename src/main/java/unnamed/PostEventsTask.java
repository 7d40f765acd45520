package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 发送广告事件并把响应交给回调
 */
public class PostEventsTask implements Runnable {
    final ADEventReport report;
    final String url;
    final String param;
    final ADEventReport.NetResponseCallback callback;

    public PostEventsTask(ADEventReport report, String url, String param, ADEventReport.NetResponseCallback callback) {
        this.report = report;
        this.url = url;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = ADEventReport.doPostRequest(this.report, this.url, this.param);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
