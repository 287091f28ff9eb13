package co.uk.alrara.serverdatabases;

import android.content.Context;

/**
 * Database handler class
 * THis should be kept to one object used for all DAOs!
 */
    public class dbBuilder {
        private static dbBuilder instance = null;
        private Context globalContext = null;
        private boolean cacheDAOInstances = false;
        private dbServer cachedserverDB = null;
        private dbServerlist cachedserverlistDB = null;

        private dbBuilder() {
        }

        /**
         * Returns instance of DAO builder
         */
        public static dbBuilder getInstance() {
            if (instance == null)
                instance = new dbBuilder();
            return instance;
        }

        /**
         * Creates the DAO objects from the Context
         */
        public dbServer getserverDB(Context context) {
            if (cacheDAOInstances) {
                if (cachedserverDB == null) {
                    cachedserverDB = new dbServer(
                            getProperDAOContext(context));
                }
                return cachedserverDB;
            }
            return new dbServer(getProperDAOContext(context));
        }

        /**
         * Creates the DAO objects from the Context
         */
        public dbServerlist getserverlistDB(Context context) {
            if (cacheDAOInstances) {
                if (cachedserverlistDB == null) {
                    cachedserverlistDB = new dbServerlist(getProperDAOContext(context));
                }
                return cachedserverlistDB;
            }
            return new dbServerlist(getProperDAOContext(context));
        }

        /**
         * used for custom startup, set the context directly to manage life cycle
         */
        public void setGlobalContext(Context context) {
            this.globalContext = context;
        }

        /**
         * Caches all the database objects
         */
        public void setCacheDAOInstances(boolean cacheDAOInstances) {
            this.cacheDAOInstances = cacheDAOInstances;
        }

        private Context getProperDAOContext(Context context) {
            return globalContext != null ? globalContext : context;
        }
    }
