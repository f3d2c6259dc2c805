/*
 * Abstract serializable base for report records that carries a record's tax id, organization unit,
 * workstation, source, creation time and free-form string properties. Jackson reads and writes the
 * fields directly, and records sort by organization unit name in the default locale's collation
 * order. The shown code neither synchronizes nor validates any field.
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
 * Jackson binds fields directly and ignores getters and setters, so logic added to accessors is
 * skipped during JSON mapping, and unknown JSON keys are dropped instead of failing.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Record implements Serializable, Comparable<Record> {

    private String vatId;
    private String organizationUnitId;
    private String organizationUnitName;
    private String workstationId;

    private Source source;
    private Date createdTimestamp;
    /**
     * Starts as an empty map so callers can add entries without a null check; there is no setter.
     */
    private Map<String, String> additionalProperties = new HashMap<>();

    protected Record() {
    }

    /**
     * Stamps creation time with the current clock, while the no-argument constructor leaves it
     * null until set or deserialized.
     */
    protected Record(String vatId, String organizationUnitId, String organizationUnitName, Source source) {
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

    /**
     * Returns the field itself, so changes made through it alter this record.
     */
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
    public int compareTo(Record o) {
        // Order follows the default locale's collation rules, not raw character codes.
        return Collator.getInstance().compare(organizationUnitName, o.organizationUnitName);
    }

    /**
     * Both id and name must be equal; this record's id and name must be non-null or equals throws
     * NullPointerException.
     */
    public boolean isSameOrganizationUnit(Record record) {
        return this.getOrganizationUnitId().equals(record.getOrganizationUnitId())
                && this.getOrganizationUnitName().equals(record.getOrganizationUnitName());
    }
}
