package function;

/** Takes each result it is given. */
public interface ResultConsumer {
    void accept(Object value);
}
