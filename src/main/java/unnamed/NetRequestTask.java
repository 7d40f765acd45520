package unnamed;

import com.selnoVio.EvtevelReport;

import app.http.client.config.HttpClient;
import app.http.client.config.Response;

/**
 * GET 请求，把响应内容（失败时为空串）交给回调
 */
public class NetRequestTask implements Runnable {
    final String url;
    final EvtevelReport.NetResponseCallback callback;

    public NetRequestTask(String url, EvtevelReport.NetResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Response response = HttpClient.getInstance().get(url);
        String body = response.code == 200 && response.text != null ? response.text : "";
        if (callback != null) {
            callback.onResult(body);
        }
    }
}
