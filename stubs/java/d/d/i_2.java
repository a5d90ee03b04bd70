package d.d;

/** Stand-in for Facebook's FacebookException. */
public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }
}
