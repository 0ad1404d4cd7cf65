package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The main-thread dispatcher that the app's tasks run on.
 */
public final class MainDispatcherHolder {

    /**
     * This is resolved once, when the class is first used, and every task shares it.
     */
    public static final CoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcherHolder() {
    }
}
