/*
 * Declares JAX-RS POST endpoints under /json that take a ReportRecord or a StockRecord as a JSON
 * body, each allowed only to callers in the ADMIN role, and return nothing.
 */
package si.quasara.managerreport.service;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import si.quasara.managerreport.data.ReportRecord;
import si.quasara.managerreport.data.StockRecord;

@SuppressWarnings("unused")
@Path("/json")
public interface ManagerReportWebService {


	@RolesAllowed("ADMIN")
	@POST
	@Path("/updateReportRecord")
	@Consumes("application/json")
	void updateReportRecord(ReportRecord reportRecord);


	@RolesAllowed("ADMIN")
	@POST
	@Path("/updateStockRecord")
	@Consumes("application/json")
	void updateStockRecord(StockRecord stockRecord);


}
