/*
 * Handles an upload response: it clears the reporting flag, drops the sent events and their file
 * on success, and then calls report() again.
 */
package unnamed;

import android.util.Log;

import com.libExtention.PersonaADReport;

/**
 * 处理上报响应数据的任务
 */
public class ReportResponseTask implements Runnable {
    final PersonaADReport report;
    final String responseBody;

    public ReportResponseTask(PersonaADReport report, String responseBody) {
        this.report = report;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        this.report.isReporting = false;
        Log.i("PersonaADReport", " s_body = " + this.responseBody);
        if (this.responseBody.length() > 0 && this.responseBody.contains("\"errCode\":0")) {
            this.report.root.remove("events");
            this.report.deleteFile(this.report.fileName);
        }
        // report() runs whatever the outcome, so after a failed reply the events stay in root for
        // the next attempt.
        this.report.report();
    }
}
