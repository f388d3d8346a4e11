/*
 * Command-line scaffolding that writes Java source skeletons for a model, a Swing view and a
 * controller sharing one base name. main takes an action and a name from the arguments and runs
 * one generator, or all three for createMVC. Each generator fills a String.format template, builds
 * a path under src/ relative to the working directory, creates missing directories and writes the
 * file, printing any IOException instead of rethrowing it. The generated controller and view refer
 * to each other, and the controller refers to the model.
 */
package jmvc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MVCFactory {
    public static void createController(String name) {
        // Generate controller content
        String packageName = "controllers";
        String modelName = "models." + name;
        String viewName = "views." + name + "Page";

        // Arguments fill the placeholders in order: package, the two imports, then name six times.
        // For "User" this yields class UserController with a User field, a UserPage field and a
        // setView that shows the frame.
        String content = String.format(
                "package %s;%n%n" +
                        "import %s;%n" +
                        "import %s;%n%n" +
                        "public class %sController {%n" +
                        "    private %s model;%n" +
                        "    private %sPage view;%n%n" +
                        "    public %sController() {%n" +
                        "        this.model = new %s();%n" +
                        "    }%n%n" +
                        "    public void setView(%sPage view) {%n" +
                        "        this.view = view;%n" +
                        "        view.setVisible(true);%n" +
                        "    }%n" +
                        "}%n",
                packageName, modelName, viewName, name, name, name, name, name, name);

        // Generate file path
        String path = packageName.replace(".", "/");
        // For "User" this gives src/controllers/UserController.java.
        String filePath = String.format("src/%s/%sController.java", path, name);

        // Write content to file
        try {
            File file = new File(filePath);
            // The path always has a parent directory, so getParentFile is non-null here. If mkdirs
            // cannot create it, FileWriter throws and the catch below handles it.
            file.getParentFile().mkdirs();
            // FileWriter opens without append, so an existing file is truncated and overwritten.
            // Try-with-resources closes and flushes the writer before the success message is
            // printed.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(content);
            }
            System.out.println("Controller file created successfully: " + filePath);
        } catch (IOException e) {
            // The error is only printed and the method returns normally, so createMVC goes on to
            // the next generator.
            e.printStackTrace();
        }
    }

    public static void createModel(String name) {
        // Generate model content
        String packageName = "models";
        // Produces an empty class named exactly name in package models, e.g. src/models/User.java.
        String content = String.format("package %s;%n%npublic class %s {%n%n}%n", packageName, name);

        // Generate file path
        String path = packageName.replace(".", "/");
        String filePath = String.format("src/%s/%s.java", path, name);

        // Write content to file
        try {
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(content);
            }
            System.out.println("Model file created successfully: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createView(String name) {
        // Generate view content
        String packageName = "views";
        // Lower-cases the first character for the field and parameter name: "User" becomes
        // userController. An empty name makes charAt(0) throw StringIndexOutOfBoundsException,
        // which nothing here catches.
        String nameVar = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        String content = String.format(
                "package %s;%n%n" +
                        "public class %sPage extends javax.swing.JFrame {%n%n" +
                        "    private controllers.%sController %sController;%n%n" +
                        "    public %sPage(controllers.%sController %sController) {%n" +
                        "        this.%sController = %sController;%n" +
                        "        // initComponents();%n" +
                        "        // Page logic here%n" +
                        "    }%n" +
                        "}%n",
                packageName, name, name, nameVar, name, name, nameVar, nameVar, nameVar, nameVar);

        // Generate file path
        String path = packageName.replace(".", "/");
        // For "User" this gives src/views/UserPage.java.
        String filePath = String.format("src/%s/%sPage.java", path, name);

        // Write content to file
        try {
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(content);
            }
            System.out.println("View file created successfully: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // Any arguments after the second are ignored.
        if (args.length < 2) {
            System.out.println("Please provide an action (createController, createModel, createView, or createMVC) and a name as arguments.");
            return;
        }

        String action = args[0];
        String name = args[1];

        switch (action) {
            case "createController":
                createController(name);
                break;
            case "createModel":
                createModel(name);
                break;
            case "createView":
                createView(name);
                break;
            // The controller, model and view are written in that order, each independently.
            case "createMVC":
                createController(name);
                createModel(name);
                createView(name);
                break;
            // Action names are matched exactly and case-sensitively.
            default:
                System.out.println("Invalid action. Please use createController, createModel, createView, or createMVC.");
                break;
        }
    }
}
