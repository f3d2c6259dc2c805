/*
 * Holds one BigDecimal quantity value. Jackson reads and writes it through the field only and
 * ignores unknown JSON properties, and the class has no behaviour of its own.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Quantity implements Serializable {

  private BigDecimal value;

  public Quantity() {
  }
}
