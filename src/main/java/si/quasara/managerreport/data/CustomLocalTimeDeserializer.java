/*
 * Jackson deserializer that reads a JSON value as text and parses it into a Joda LocalTime with
 * the pattern hours:minutes:seconds.milliseconds, for example "06:30:00.000". Empty text yields
 * null instead of a parse error.
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CustomLocalTimeDeserializer extends JsonDeserializer<LocalTime> {

  private static DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss.SSS");

  @Override
  public LocalTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
    ObjectCodec oc = jsonParser.getCodec();
    // Reading the whole node and taking its text handles the value the same way whatever its token
    // type. Text that does not match the pattern makes LocalTime.parse throw.
    JsonNode node = oc.readTree(jsonParser);

    String value = node.asText();
    if (value != null && !value.isEmpty())
      return LocalTime.parse(value, formatter);

    return null;
  }


}
