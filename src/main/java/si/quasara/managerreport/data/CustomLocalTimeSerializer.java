/*
 * Jackson serializer that writes a Joda LocalTime as a string in the same pattern the matching
 * deserializer parses, so values round-trip: 06:30 becomes "06:30:00.000".
 */
package si.quasara.managerreport.data;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CustomLocalTimeSerializer extends JsonSerializer<LocalTime> {

  /**
   * Joda formatters are immutable, so one static instance serves every call.
   */
  private static DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss.SSS");

  @Override
  public void serialize(LocalTime value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
    jsonGenerator.writeString(formatter.print(value));
  }

}
