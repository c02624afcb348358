package pl.evtario.medicover;

/**
 * Declares no members and holds no state.
 */
public class BaseActivity {
}
