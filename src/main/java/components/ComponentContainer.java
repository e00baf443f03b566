package components;

/** Where a component factory finds the components it depends on. */
public interface ComponentContainer {
}
