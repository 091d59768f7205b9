package app.assets

/**
 * The helper that ModuleConfigurator binds as a singleton and NetworkHelper holds as its cache;
 * no caller reads a member of it.
 */
class DatabaseHelper
