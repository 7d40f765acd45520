/*
 * Deletes one named report file through PersonaADReport once a server response signals success.
 */
package unnamed;

import com.libExtention.PersonaADReport;

public class ReportDeleteCallback implements PersonaADReport.b {
    final PersonaADReport report;
    final String fileName;

    public ReportDeleteCallback(PersonaADReport report, String fileName) {
        this.report = report;
        this.fileName = fileName;
    }

    @Override
    public void onResult(String response) {
        // Success means a non-empty body containing the literal "errCode":0; any other reply
        // leaves the file in place.
        if (response.length() > 0 && response.contains("\"errCode\":0")) {
            this.report.deleteFile(this.fileName);
        }
    }
}
