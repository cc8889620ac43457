// Stand-in for renamed library list helpers (e1.ListUtils): map() gives a copy of the list.
package e1;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    public static Object map(List<?> list, ListMapper mapper) {
        return new ArrayList<>(list);
    }
}
