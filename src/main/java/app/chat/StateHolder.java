/*
 * Empty interface with no methods; it serves only as a type.
 */
package app.chat;

public interface StateHolder {
}
