package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 缓存文件上报成功后删除该文件
 */
public class CachedEventsCallback implements ADEventReport.NetResponseCallback {
    final ADEventReport report;
    final String path;

    public CachedEventsCallback(ADEventReport report, String path) {
        this.report = report;
        this.path = path;
    }

    @Override
    public void onResult(String response) {
        if (response.length() > 0 && response.contains("\"errCode\":0")) {
            ADEventReport.doDeleteFile(this.report, this.path);
        }
    }
}
