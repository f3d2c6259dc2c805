/*
 * Base state shared by report input records: the organization unit's identifiers, the record's
 * source and creation time, and a free-form string map. Jackson reads and writes the fields
 * directly rather than through getters or setters, and it ignores unknown JSON properties. Records
 * sort by organization unit name using the default locale's collator. isSameOrganizationUnit
 * requires both the id and the name to match.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.text.Collator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Common properties for our input records types.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractRecord implements Serializable, Comparable<AbstractRecord> {

  private String vatId;
  private String organizationUnitId;
  private String organizationUnitName;
  private String workstationId;
  private Source source;
  private Date createdTimestamp;

  /**
   * Created eagerly and exposed only through the getter, with no setter, so callers add entries to
   * the returned map itself.
   */
  private Map<String, String> additionalProperties = new HashMap<>();

  protected AbstractRecord() {
  }

  /**
   * Stamps createdTimestamp with the current time. The no-arg constructor leaves it null, and that
   * is the path Jackson deserialization takes.
   */
  protected AbstractRecord(String vatId, String organizationUnitId, String organizationUnitName, Source source) {
    this.vatId = vatId;
    this.organizationUnitId = organizationUnitId;
    this.organizationUnitName = organizationUnitName;
    this.source = source;
    this.createdTimestamp = new Date();
  }

  public String getVatId() {
    return vatId;
  }

  public void setVatId(String vatId) {
    this.vatId = vatId;
  }

  public String getOrganizationUnitId() {
    return organizationUnitId;
  }

  public void setOrganizationUnitId(String organizationUnitId) {
    this.organizationUnitId = organizationUnitId;
  }

  public String getOrganizationUnitName() {
    return organizationUnitName;
  }

  public void setOrganizationUnitName(String organizationUnitName) {
    this.organizationUnitName = organizationUnitName;
  }

  public Source getSource() {
    return source;
  }

  public void setSource(Source source) {
    this.source = source;
  }

  public Date getCreatedTimestamp() {
    return createdTimestamp;
  }

  public void setCreatedTimestamp(Date createdTimestamp) {
    this.createdTimestamp = createdTimestamp;
  }

  public Map<String, String> getAdditionalProperties() {
    return additionalProperties;
  }

  public String getWorkstationId() {
    return workstationId;
  }

  public void setWorkstationId(String workstationId) {
    this.workstationId = workstationId;
  }

  @Override
  public int compareTo(AbstractRecord o) {
    // Locale-sensitive ordering by unit name. Both records must have a non-null name for the
    // collator to compare them.
    return Collator.getInstance().compare(organizationUnitName, o.organizationUnitName);
  }

  public boolean isSameOrganizationUnit(AbstractRecord record) {
    // A null id or name on this record throws NullPointerException. The same null on the other
    // record just makes the result false.
    return getOrganizationUnitId().equals(record.getOrganizationUnitId()) &&
        getOrganizationUnitName().equals(record.getOrganizationUnitName());
  }

}
