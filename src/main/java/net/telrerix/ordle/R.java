package net.telrerix.ordle;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2131034129;

        private color() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131427328;
        public static int ic_launcher_background = 2131427329;
        public static int ic_launcher_foreground = 2131427330;
        public static int ic_launcher_round = 2131427331;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131558401;

        private string() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131755011;

        private xml() {
        }
    }
}
