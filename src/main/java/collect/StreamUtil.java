/*
 * Maps each element of a list through a ResultMapper into a new list, keeping the order.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

import mapper.ResultMapper;

// List helpers.
public final class StreamUtil {
    // A new list of each element mapped.
    public static List<Object> transform(List<?> list, ResultMapper mapper) {
        // Presized to the input length; an empty input gives an empty list.
        List<Object> result = new ArrayList<>(list.size());
        for (Object element : list) {
            result.add(mapper.apply(element));
        }
        return result;
    }
}
