/*
 * Holds the product name, quantity and money amount of one order line. Jackson maps it through its
 * fields alone and drops unknown JSON properties.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One line of an open table's order.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Line implements Serializable {

  private String productName;
  private Quantity quantity;
  private Money amount;

  public Line() {
  }
}
