package ki;

import dagger.hilt.internal.GeneratedComponent;

/** Marks a hand-written component class as a Hilt generated component. */
public interface a_2 extends GeneratedComponent {
}
