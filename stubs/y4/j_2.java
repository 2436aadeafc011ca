// Stands in for transport-runtime's value class of a transport context (kept package-private in
// the served library): the backend's name, its extras (may be null) and the priority.
package y4;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class j_2 extends TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public j_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) other;
        return backendName.equals(that.getBackendName()) && java.util.Arrays.equals(extras, that.getExtras())
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        // Unlike transport-runtime's generated class, which starts from 1000003 before mixing in
        // the backend name, this stub mixes the name in first, so hashes differ.
        return ((backendName.hashCode() * 1000003) ^ java.util.Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }
}
