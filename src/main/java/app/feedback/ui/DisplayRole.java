/*
 * Two roles, Main and Dependent; nothing else is attached here.
 */
package app.feedback.ui;

public enum DisplayRole {
    Main,
    Dependent
}
