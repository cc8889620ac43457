package signin;

import java.util.ArrayList;

/** A name with a list of strings. */
public final class NamedList {
    public final String name;
    public final ArrayList<String> values;

    /**
     * The list is kept by reference, not copied, so later changes to it show here.
     */
    public NamedList(String name, ArrayList<String> values) {
        this.name = name;
        this.values = values;
    }
}
