/*
 * Tests MVCFactory end to end by launching it as a separate JVM whose working directory is a fresh
 * temporary folder, then reading the source files it writes under src/ there. setUp gives each
 * test its own "work" folder, so the relative paths the factory writes never collide between
 * tests. One test compiles the three generated files together to check that they reference each
 * other consistently. Another checks the usage messages and what happens when one target directory
 * cannot be created.
 */
package jmvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MVCFactoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = tmp.newFolder("work");
    }

    // Runs MVCFactory as a child process in dir and returns what it printed, stderr included.
    private String run(String... args) throws Exception {
        // Four slots precede the user arguments (java executable, -cp, classpath, main class), so
        // two arguments give an array of length 6.
        String[] command = new String[args.length + 4];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        // Reusing the test's own classpath lets the child JVM find the compiled jmvc.MVCFactory.
        command[2] = System.getProperty("java.class.path");
        command[3] = "jmvc.MVCFactory";
        System.arraycopy(args, 0, command, 4, args.length);
        // Setting the directory makes the factory's relative src/... paths resolve inside the temp
        // folder, and merging stderr lets tests assert on printed exception text.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        // Draining output before waitFor keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        // Error cases also pass through here, so the factory must report problems by printing
        // while still exiting with status 0.
        assertEquals(0, process.waitFor());
        return output;
    }

    private String read(String path) throws Exception {
        return Files.readString(new File(dir, path).toPath());
    }

    @Test
    public void createControllerWritesController() throws Exception {
        String output = run("createController", "Customer");
        String source = read("src/controllers/CustomerController.java");
        assertTrue(source.contains("public class CustomerController {"));
        assertTrue(source.contains("import models.Customer;"));
        assertTrue(source.contains("import views.CustomerPage;"));
        assertTrue(output.contains("Controller file created successfully: src/controllers/CustomerController.java"));
    }

    @Test
    public void createModelWritesModel() throws Exception {
        run("createModel", "Customer");
        assertTrue(read("src/models/Customer.java").contains("public class Customer {"));
    }

    @Test
    public void createViewWritesPageWithLowerCasedController() throws Exception {
        run("createView", "OrderList");
        String source = read("src/views/OrderListPage.java");
        assertTrue(source.contains("public class OrderListPage extends javax.swing.JFrame {"));
        // The field name is the view name with its first letter lower-cased, so OrderList becomes
        // orderListController.
        assertTrue(source.contains("private controllers.OrderListController orderListController;"));
        assertTrue(source.contains("public OrderListPage(controllers.OrderListController orderListController) {"));
    }

    @Test
    public void createMVCWritesThreeFilesThatCompile() throws Exception {
        run("createMVC", "Customer");
        // Compiling all three files in one run checks that their cross imports resolve; a nonzero
        // status means compile errors.
        int status = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tmp.newFolder("classes").getPath(),
                new File(dir, "src/controllers/CustomerController.java").getPath(),
                new File(dir, "src/models/Customer.java").getPath(),
                new File(dir, "src/views/CustomerPage.java").getPath());
        assertEquals(0, status);
    }

    @Test
    public void errorPathsAreReported() throws Exception {
        assertTrue(run("createMVC").contains("Please provide an action (createController, createModel, createView, or createMVC) and a name as arguments."));
        assertTrue(run("deleteAll", "Customer").contains("Invalid action. Please use createController, createModel, createView, or createMVC."));
        // Neither invalid invocation may create the src directory.
        assertFalse(new File(dir, "src").exists());

        new File(dir, "src").mkdir();
        // A plain file named controllers blocks creating that directory, so writing the controller
        // fails with FileNotFoundException.
        new File(dir, "src/controllers").createNewFile();
        String output = run("createMVC", "Customer");
        assertTrue(output.contains("java.io.FileNotFoundException: src/controllers/CustomerController.java"));
        assertFalse(output.contains("Controller file created successfully"));
        // The model and view are still written, so one failed file does not stop the remaining
        // ones.
        assertTrue(new File(dir, "src/models/Customer.java").exists());
        assertTrue(new File(dir, "src/views/CustomerPage.java").exists());
    }
}
