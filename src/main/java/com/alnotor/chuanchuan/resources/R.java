package com.alnotor.chuanchuan.resources;

public final class R {
    private R(){};
    public static final class xml {
        private xml(){};
        public static final int file_paths = 0x7f0e0001;
        public static final int mtg_provider_paths = 0x7f0e0002;
    }
    public static final class string {
        private string(){};
        public static final int app_name = 0x7f0b001e;
    }
}
