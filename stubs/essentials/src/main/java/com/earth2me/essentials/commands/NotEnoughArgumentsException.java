// Stand-in for Essentials (stubs/essentials), not the real plug-in: a command's arguments fall short.
package com.earth2me.essentials.commands;

public class NotEnoughArgumentsException extends Exception {
}
