package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 后台发送一条事件上报
 */
public class EventPostThread extends Thread {
    final String url;
    final String param;

    public EventPostThread(String url, String param) {
        this.url = url;
        this.param = param;
    }

    @Override
    public void run() {
        ADEventReport.doPostRequest(ADEventReport.getInstance(), url, param);
    }
}
