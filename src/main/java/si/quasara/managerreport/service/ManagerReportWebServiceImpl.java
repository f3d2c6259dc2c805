/*
 * Writes each posted report or stock record to its own JSON file, named by kind, VAT id and
 * organization unit id. A later post for the same unit overwrites the earlier file.
 */
package si.quasara.managerreport.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.ws.rs.BadRequestException;

import si.quasara.managerreport.data.AbstractRecord;
import si.quasara.managerreport.data.ReportRecord;
import si.quasara.managerreport.data.StockRecord;

/**
 * Keeps the last posted record of each kind and organization unit as a JSON file in the data folder.
 */
public class ManagerReportWebServiceImpl implements ManagerReportWebService {

	private final ObjectMapper mapper = new ObjectMapper();

	private final File dataFolder;

	public ManagerReportWebServiceImpl(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	@Override
	public void updateReportRecord(ReportRecord reportRecord) {
		store("report", reportRecord);
	}

	@Override
	public void updateStockRecord(StockRecord stockRecord) {
		store("stock", stockRecord);
	}

	private void store(String kind, AbstractRecord record) {
		File file = new File(dataFolder, kind + "-" + record.getVatId() + "-" + record.getOrganizationUnitId() + ".json");
		try {
			// Comparing canonical paths rejects ids that lead out of the data folder. For example,
			// a VAT id of SI/1 gives the parent data/report-SI, so the call answers 400 before
			// anything is written.
			if (!dataFolder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
				throw new BadRequestException("The identifiers may not name another folder");
			}
			mapper.writeValue(file, record);
		} catch (IOException e) {
			// I/O errors are rethrown unchecked, since the service methods declare no checked
			// exceptions.
			throw new UncheckedIOException(e);
		}
	}
}
