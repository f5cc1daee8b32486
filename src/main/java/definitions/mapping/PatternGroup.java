package definitions.mapping;

import java.util.regex.Pattern;

public class PatternGroup {
    public final int group;
    public final Pattern pattern;

    public PatternGroup(Pattern pattern, int group) {
        this.pattern = pattern;
        this.group = group;
    }
}
