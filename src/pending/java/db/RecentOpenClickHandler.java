package db;

public interface RecentOpenClickHandler {

    /**
     * Receives the program to handle; name and count are queried separately.
     */
    void handle(BindableProgram contentUi);

    String name();

    int count();
}
