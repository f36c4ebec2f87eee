package com.cyrolor.basic;

import kotlin.Metadata;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 7, 1},
   k = 1,
   xi = 48,
   d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0012\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0005"},
   d2 = {"Lcom/cyrolor/basic/BasicConfig;", "", "()V", "DEBUG", "", "basic_release"}
)
public final class BasicConfig {
   @NotNull
   public static final BasicConfig INSTANCE;
   @JvmField
   public static boolean DEBUG;

   private BasicConfig() {
   }

   static {
      INSTANCE = new BasicConfig();
      DEBUG = true;
   }
}
