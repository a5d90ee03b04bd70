package d.d;

/** Stand-in for Facebook's FacebookCallback under R8 names (a = onError). */
public interface g_2 {
    void onSuccess(Object result);

    void onCancel();

    void a(i_2 error);
}
