// Stands in for emoji2's flatbuffer table of one emoji's metadata (its MetadataItem) under the short
// name the merged class LayoutMetrics uses: d is the buffer, a the table's position in it, and a(field)
// the offset of a field in the table (0 when the table does not have it).
package androidx.core.view;

import java.nio.ByteBuffer;

public class l0_2 {
    public int a;
    public ByteBuffer d;

    public l0_2(ByteBuffer buffer, int position) {
        d = buffer;
        a = position;
    }

    public int a(int field) {
        int vtable = a - d.getInt(a);
        return field < d.getShort(vtable) ? d.getShort(vtable + field) : 0;
    }
}
