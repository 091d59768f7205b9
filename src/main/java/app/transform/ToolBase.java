/*
 * Open subclass of cc.e_2 that adds nothing and is left for further extension.
 */
package app.transform;

import cc.e_2;

public class ToolBase extends e_2 {
}
