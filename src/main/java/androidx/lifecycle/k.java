package androidx.lifecycle;

/**
 * Adds to m_2 one callback that takes an owner and an event.
 */
public interface k extends m_2 {
    void b(n_2 owner, g_2.b_2 event);
}
