package receiver;

/** The settings one event receiver is registered with (the WStat receiver's user agent, for one). */
public interface EventReceiver {
}
