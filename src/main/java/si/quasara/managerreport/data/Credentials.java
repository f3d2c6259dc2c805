/*
 * Holds a user name and a password. Jackson reads and writes them straight through the private
 * fields, because getters and setters are hidden from it, and it ignores any unknown JSON
 * properties.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Credentials implements Serializable {

  private String userName;
  private String password;

  public Credentials() {
  }
}
