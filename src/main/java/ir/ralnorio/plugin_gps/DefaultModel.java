/*
 * Holds four strings (name, type, target, value) set once by the constructor and readable within
 * the package.
 */
package ir.ralnorio.plugin_gps;

public class DefaultModel {
    public DefaultModel(String name, String type, String target,String value) {
        this.name = name;
        this.type = type;
        this.target = target;
        this.value = value;
    }

    String name;
    String type;
    String target;
    String value;
}
