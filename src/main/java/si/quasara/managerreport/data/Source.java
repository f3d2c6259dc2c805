/*
 * Identifies which of two systems a record came from.
 */
package si.quasara.managerreport.data;

public enum Source {

  ADVANTIK,
  MICROCOCKTAIL
  
}
