package widget.wellatro.com.ugcvideoupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The UGC video upload module's resource tables (job S35): every id is an app resource id
 * (0x7fTTEEEE), each table holds one resource type, and no id is given twice.
 */
public class ResourceTablesTest {

    @Test
    public void eachTableHoldsUniqueIdsOfOneType() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> table : new Class<?>[] {R$drawable.class, R$id.class, R$integer.class, R$layout.class}) {
            Set<Integer> ids = new HashSet<>();
            Set<Integer> tableTypes = new HashSet<>();
            Field[] fields = table.getFields();
            for (Field field : fields) {
                int id = field.getInt(null);
                assertEquals(table.getSimpleName() + "." + field.getName(), 0x7f, id >>> 24);
                tableTypes.add((id >> 16) & 0xff);
                ids.add(id);
            }
            assertTrue(fields.length > 0);
            assertEquals(table.getSimpleName(), fields.length, ids.size());
            assertEquals(table.getSimpleName(), 1, tableTypes.size());
            assertTrue(table.getSimpleName(), types.addAll(tableTypes));
        }
    }
}
