// Stand-in for the Kotlin string-template helper the compiler emitted for two ints between text parts.
package text;

public final class StringConcat {
    public static String join(int first, int second, String before, String between) {
        return before + first + between + second;
    }
}
