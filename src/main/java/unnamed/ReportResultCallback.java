/*
 * Passes the raw server response straight to PersonaADReport.reportResult, fitting it to the
 * PersonaADReport.b callback type.
 */
package unnamed;

import com.libExtention.PersonaADReport;

/**
 * 包装类，用于处理上报结果
 */
public class ReportResultCallback implements PersonaADReport.b {
    final PersonaADReport report;

    public ReportResultCallback(PersonaADReport report) {
        this.report = report;
    }

    @Override
    public void onResult(String response) {
        this.report.reportResult(response);
    }
}
