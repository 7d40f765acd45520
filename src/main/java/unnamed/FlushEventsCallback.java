package unnamed;

import com.selnoVio.ADEventReport;

/**
 * 上报结束：成功时丢弃已上报的事件和缓存文件，再上报期间积累的事件
 */
public class FlushEventsCallback implements ADEventReport.NetResponseCallback {
    final ADEventReport report;

    public FlushEventsCallback(ADEventReport report) {
        this.report = report;
    }

    @Override
    public void onResult(String response) {
        this.report.reporting = false;
        if (response.length() > 0 && response.contains("\"errCode\":0")) {
            this.report.reportData.remove("events");
            ADEventReport.doDeleteFile(this.report, this.report.eventFilePath);
        }
        this.report.flushEvents();
    }
}
